package com.valnelor.nioseducation.support;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Adds nothing of its own; all behaviour comes from the base class AppGlideModule.
 */
public final class ElsaGlideModule extends AppGlideModule {
}
