package app.hilt;

import dagger.hilt.DefineComponent;

/**
 * hilt Component 的 Builder 标记
 */
@DefineComponent.Builder
public interface ComponentBuilder {
}
