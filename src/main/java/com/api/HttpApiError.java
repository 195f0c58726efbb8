/*
 * One-method contract that turns an error message into Chinese text.
 */
package com.api;

/**
 * Api 异常
 */
public interface HttpApiError {

	String translateErrorToCn(String errorMessage);

}
