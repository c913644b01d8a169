/*
 * A callback for a single action that takes no arguments.
 */
package es.oblebex.europearabe.interfaces;

public interface GenericInterface {
    void onAction();
}
