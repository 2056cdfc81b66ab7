/*
 * Declares no members, so it adds nothing beyond its interface.
 */
package ec.com.smx.corpv2.servicio.impl;

import ec.com.smx.corpv2.servicio.IMigracionPerfilesServicio;

public class MigracionPerfilesServicio implements IMigracionPerfilesServicio {

}
