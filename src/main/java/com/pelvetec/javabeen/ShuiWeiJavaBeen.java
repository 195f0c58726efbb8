/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.pelvetec.javabeen;

public class ShuiWeiJavaBeen {

}
