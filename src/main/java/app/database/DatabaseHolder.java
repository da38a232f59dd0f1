/*
 * Base for DAOs holding one SqlTable, which subclass constructors assign.
 */
package app.database;

public class DatabaseHolder {

    protected SqlTable db;

}
