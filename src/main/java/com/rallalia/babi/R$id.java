/*
 * Declares an empty final class with no fields; the bindings below read their view ids from
 * com.clit.mana.R instead.
 */
package com.rallalia.babi;

public final class R$id {}
