/*
 * Single-method consumer of one value; the report callbacks use it raw and cast the argument.
 */
package report;

public interface Callback2<T> {

    /**
     * 接受一个数据
     */
    void accept(T t);
}
