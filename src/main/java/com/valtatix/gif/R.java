package com.valtatix.gif;

public final class R {}
