/*
 * Declares an empty final class with no fields or methods, so it supplies no values.
 */
package com.rallalia.babi;

public final class R$style {}
