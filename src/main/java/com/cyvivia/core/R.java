package com.cyvivia.core;

public final class R {

	private R() {
	}
}
