/*
 * Reports a request's outcome: onSucces carries a value, onError carries nothing.
 */
package es.oblebex.europearabe.interfaces;

public interface RequestResult {
    void onSucces(Object value);

    void onError();
}
