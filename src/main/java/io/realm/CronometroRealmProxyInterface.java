/*
 * Declares getter and setter pairs for five values: a long millisecond count, an int day and three
 * boolean flags. Each setter takes the same type its matching getter returns.
 */
package io.realm;

/**
 * Interface that all proxies for realm model classes must implement.
 */
public interface CronometroRealmProxyInterface {
    public long realmGet$milisegundos();
    public boolean realmGet$primeraVez();
    public boolean realmGet$tiempoMax();
    public int realmGet$dia();
    public boolean realmGet$encontrada();
    public void realmSet$milisegundos(long value);
    public void realmSet$primeraVez(boolean value);
    public void realmSet$tiempoMax(boolean value);
    public void realmSet$dia(int value);
    public void realmSet$encontrada(boolean value);
}
