/*
 * A marker interface with no methods; implementing it adds nothing.
 */
package es.oblebex.europearabe.interfaces;

public interface OnLimitList {
}
