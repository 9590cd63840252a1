package io.realm;

/**
 * Interface that all proxies for realm model classes must implement.
 */
public interface CodigosRealmProxyInterface {
    /**
     * Getter and setter pair for the codigo field of the model.
     */
    public String realmGet$codigo();
    public void realmSet$codigo(String value);
}
