package factory;

/**
 * Makes an instance from the given arguments (ThreadPools' executor factory).
 */
public interface InstanceFactory {
    Object create(Object[] args);
}
