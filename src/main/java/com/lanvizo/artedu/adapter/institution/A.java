/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.lanvizo.artedu.adapter.institution;

public class A {
}
