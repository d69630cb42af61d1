package com.valnelor.nioseducation.support;

import e.d.a.s.a;

/**
 * Adds nothing of its own; all behaviour comes from the base class a.
 */
public final class ElsaGlideModule extends a {
}
