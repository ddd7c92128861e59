/*
 * Final Dagger module with no bindings, given to Hilt's InstallIn with ya.b_2.
 */
package com.telrifen.app.main.module.classify;

import dagger.Module;
import dagger.hilt.InstallIn;

@Module
@InstallIn(ya.b_2.class)
public final class ClassifyServiceModule {}
