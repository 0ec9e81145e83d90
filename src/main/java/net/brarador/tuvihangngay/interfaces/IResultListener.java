/*
 * A callback that receives either a typed result or an error message string.
 */
package net.brarador.tuvihangngay.interfaces;

public interface IResultListener<T> {
    void onSuccess(T result);
    void onFail(String error);
}
