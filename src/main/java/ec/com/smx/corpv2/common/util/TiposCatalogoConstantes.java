package ec.com.smx.corpv2.common.util;

/**
 * Codigos de los tipos de catalogo (SSPCOTCATALOGOTIPO) que usa el corporativo.
 */
public final class TiposCatalogoConstantes {

	/** Estados de una persona. */
	public static final Integer TIPO_ESTADO_PERSONA = 101;

	/** Origen de los datos (corporativo, SISTAR). */
	public static final Integer TIPO_ORIGEN_DATO = 102;

	/** Tipos de empresa (publica, privada, natural). */
	public static final Integer TIPO_EMPRESA = 103;

	/** Estados de una empresa. */
	public static final Integer TIPO_ESTADO_EMPRESA = 104;

	/** Tipos de localizacion de una empresa. */
	public static final Integer TIPO_LOCALIZACION = 105;

	/** Estados de una localizacion. */
	public static final Integer ESTADO_LOCALIZACION = 106;

	/** Tipos de documento de una persona. */
	public static final Integer TIPO_DOCUMENTO_PERSONA = 107;

	/** Estados civiles. */
	public static final Integer TIPO_ESTADO_CIVIL = 108;

	/** Generos de una persona. */
	public static final Integer TIPO_GENERO_PERSONA = 109;

	/** Actividades de una persona. */
	public static final Integer TIPO_ACTIVIDAD_PERSONA = 110;

	/** Tipos de area de trabajo. */
	public static final Integer TIPO_AREA_TRABAJO = 111;

	/** Tipos de relacion entre un area de trabajo y su sublugar. */
	public static final Integer TIPO_RELACION_AREA_SUBLUGAR_TRABAJO = 112;

	/** Agrupadores de los tipos de area de trabajo. */
	public static final Integer TIPO_AGRUPADOR_AREAS_TRABAJO = 113;

	/** Direcciones de servicios web; el nombre de cada valor es la URL. */
	public static final Integer TIPO_DIRECCIONES_SERVICIOS_WEB = 114;

	/** Tipos de entidad propietaria de un contacto (persona, empresa). */
	public static final Integer TIPO_ENTIDAD = 115;

	/** Tipos de establecimiento. */
	public static final Integer TIPO_ESTABLECIMIENTO_TIC = 116;

	/** Tipos de documento de una empresa. */
	public static final Integer TIPO_DOCUMENTO_EMPRESA = 117;

	/** Tipos de impresora. */
	public static final Integer TIPO_IMPRESORA = 118;

	/** Tipos de relacion de un funcionario con una persona y localizacion. */
	public static final Integer TIPO_FUNCIONARIO_PERSONA_LOCALIZACION = 119;

	private TiposCatalogoConstantes() {
	}
}
