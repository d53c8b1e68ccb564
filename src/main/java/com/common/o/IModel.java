/*
 * Contract for objects that store and return one model of type T.
 */
package com.common.o;

public interface IModel<T> {
	
	public void setModel(T model);

	public T getModel();
	
}
