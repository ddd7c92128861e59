package com.telrifen.cjsbds;

// hilt在build时自动生成的代码

public interface MyApp_GeneratedInjector {
}
