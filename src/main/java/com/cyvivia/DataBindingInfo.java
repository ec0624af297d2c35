/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.cyvivia;

/**
 * Silences the inspection warning about a class with an empty body.
 */
@SuppressWarnings("EmptyClass")
public class DataBindingInfo { }
