/*
 * Declares a custom javax.inject scope annotation; it has no members.
 */
package com.cyvivia.injector.annotation;

import javax.inject.Scope;

@Scope
public @interface FeatureScope {}
