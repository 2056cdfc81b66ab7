package ec.com.smx.corpv2.common.enumeracion;

import ec.com.smx.corpv2.common.recurso.CorporativoMensajes;

/**
 * Clase de enumeracion de las secuencias del corporativo
 *
 */
public enum CorporativoSecuenciasEnum {

    /**
     * Each constant holds only the unqualified sequence name; the schema prefix is added solely by
     * getNombreSecuenciaCalificado.
     */
    AUTORIZACION("SSPCOSECAUT"),
    AUTORIZADOR("SSPCOSECAUTD"),
    GRUPOAUTORIZACION("SSPCOSECGRUAUT"),
    GRUPOTIPOAUTORIZACION("SSPCOSECGRUTIPAUT"),
    TIPOAUTORIZACION("SSPCOSECTIPAUT"),
    INSTITUCIONESFINANCIERAS("SSPCOSECINSFIN"),
    CONTACTO("SSPCOSECCONTACTO"),
    DETALLECONTACTO("SSPCOSECDETCON"),
    GRUPOTRABAJO("SSPCOSECGRUPOTRABAJO"),
    GRUPOAREATRABAJO("SSPCOSECGRUPOAREATRABAJO"),
    DEFINICIONIMPRESORA("SSPCOSECDEFIMP"),
    GRUPOIMPRESORA("SSPCOSECGRUIMP"),
    CIERREPAGOS("SSCIESEQCIERREPAGOS"),
    CIERREVENTAS("SSCIESEQCIERREVENTAS"),
    PERSONA("SSPCOSECPERSONA"),
    TARJETACREDITO("SSPCOSECTARJETACREDITO"),
    CONSUMOPERSONA("SSPCOSECCONPER"),
    LOCALPROCESO("SSPCOSECLOCPRO");
    public String nombreSecuencia;
    /**
     * Nombre del esquema corporativo tomado de los mensajes del corporativo
     */
    public String nombreEsquema=CorporativoMensajes.getInstancia().getString("ec.com.smx.corpv2.esquema.corporativo");
    /**
     * Constructor del enum que recibe el nombre de la secuencia de tipo String y lo establece
     */
    private CorporativoSecuenciasEnum(String nombreServicio){
		this.nombreSecuencia=nombreServicio;
    }

    /**
     * Método que permite obtener el nombre de la secuencia con el esquema y el nombre (separado por punto)
     *
     * @return String
	 *
     * @see CorporativoSecuenciasEnum
     */
    public String getNombreSecuenciaCalificado(){
	// Schema and name are joined by a dot, so with schema CORP, PERSONA gives
	// CORP.SSPCOSECPERSONA. The schema is read once per constant when the enum initializes, and a
	// null value would print as "null".
	return nombreEsquema + "." + nombreSecuencia;
    }
}
