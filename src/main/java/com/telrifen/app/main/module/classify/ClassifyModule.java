/*
 * Dagger module declaring no bindings, installed by Hilt via InstallIn(ya.d_2).
 */
package com.telrifen.app.main.module.classify;

import dagger.Module;
import dagger.hilt.InstallIn;

@Module
@InstallIn(ya.d_2.class)
public abstract class ClassifyModule {

}
