package brararen.com;

public final class R {}
