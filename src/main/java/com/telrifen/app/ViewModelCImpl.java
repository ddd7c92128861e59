/*
 * Concrete ViewModel component that builds each ViewModel on demand. The constructor creates three
 * SwitchingProviders numbered 0 to 2, and getViewModelMap exposes them keyed by fully qualified
 * class name. Each provider's get() switches on its number to construct the ViewModel, taking the
 * API from the shared ServiceModule2. A lookup with a name missing from the map returns null.
 */
package com.telrifen.app;

import androidx.lifecycle.ViewModel;

import com.telrifen.app.main.module.classify.ClassifyViewModel;
import com.telrifen.cjsbds.main.module.plant.PlantViewModel;
import com.widget.storin.picker.vm.MediaPickerViewModel;

import app.network.api.ClassifyApi;
import collect.EntryMapBuilder;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class ViewModelCImpl extends ViewModelSubcomponent {
    public final ServiceModule2 singletonCImpl;
    public SwitchingProvider classifyViewModelProvider;
    public SwitchingProvider mediaPickerViewModelProvider;
    public SwitchingProvider plantViewModelProvider;

    public ViewModelCImpl(ServiceModule2 serviceModule2, ApplicationComponent activityRetainedCImpl) {
        super();
        this.singletonCImpl = serviceModule2;  // 成员变量赋值
        // Ids 0, 1 and 2 must match the case labels in SwitchingProvider.get; a mismatched id
        // builds the wrong ViewModel or throws AssertionError.
        this.classifyViewModelProvider = new SwitchingProvider<>(serviceModule2, this, 0);
        this.mediaPickerViewModelProvider = new SwitchingProvider<>(serviceModule2, this, 1);
        this.plantViewModelProvider = new SwitchingProvider<>(serviceModule2, this, 2);
    }

    @Override
    public final Map<String, Provider<ViewModel>> getViewModelMap() {
        // 以 ViewModel 的完整类名为键
        EntryMapBuilder builder = new EntryMapBuilder<>();
        SwitchingProvider classifyProvider = this.classifyViewModelProvider;
        Map map = builder.map;
        map.put("com.telrifen.app.main.module.classify.ClassifyViewModel", classifyProvider);
        map.put("com.widget.storin.picker.vm.MediaPickerViewModel", this.mediaPickerViewModelProvider);
        map.put("com.telrifen.cjsbds.main.module.plant.PlantViewModel", this.plantViewModelProvider);
        // Three distinct keys were put, so the map is never empty here and callers get an
        // unmodifiable view; calling put on it throws UnsupportedOperationException.
        return map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
    }

    /**
     * Chooses what to build by its id instead of using one class per ViewModel. Nothing is cached,
     * so every get() returns a new instance.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final ServiceModule2 singletonCImpl;
        public final ViewModelCImpl viewModelCImpl;
        public final int id;


        public SwitchingProvider(ServiceModule2 serviceModule2, ViewModelCImpl viewModelCImpl, int id) {
            super();
            this.singletonCImpl = serviceModule2;  // 成员变量赋值
            this.viewModelCImpl = viewModelCImpl;  // 成员变量赋值
            this.id = id;  // 成员变量赋值
        }

        @Override  // javax.inject.Provider
        public final T get() {
            switch(this.id) {
                case 0:
                    ClassifyApi api = this.singletonCImpl.apiProvider.get();
                    ClassifyViewModel model = new ClassifyViewModel(api);
                    // This field is set after construction, so ClassifyViewModel's constructor
                    // cannot see it; viewModelCImpl.singletonCImpl is the same ServiceModule2 that
                    // this provider holds.
                    model.injectedDependency = this.viewModelCImpl.singletonCImpl.injectedDependency();
                    return (T) model;
                case 1:
                    return (T) new MediaPickerViewModel();
                case 2:
                    return (T) new PlantViewModel(this.singletonCImpl.apiProvider.get());
                default:
                    // ViewModelCImpl creates providers only with ids 0 to 2; any other id is
                    // reported in the AssertionError.
                    throw new AssertionError(this.id);
            }
        }
    }
}
