package ec.com.smx.corpv2.servicio;

/**
 * Servicio de migracion de perfiles; la migracion corre por las tareas programadas.
 */
public interface IMigracionPerfilesServicio {
}
