package ec.com.smx.corpv2.common.util;

/**
 * Constantes del corporativo.
 */
public final class CorporativoConstantes {

	/** Estado activo de los registros con estado de tres letras. */
	public static final String ESTADO_ACTIVO = "ACT";

	/** Estado inactivo de los registros con estado de tres letras. */
	public static final String ESTADO_INACTIVO = "INA";

	/** Estado activo de los registros con estado de un digito. */
	public static final String ESTADO_ACTIVO_BOOLEANO = "1";

	/** Estado inactivo de los registros con estado de un digito. */
	public static final String ESTADO_INACTIVO_BOOLEANO = "0";

	/** Estado de error de los registros con estado de tres letras (migracion de perfiles). */
	public static final String ESTADO_ERROR = "ERR";

	/** Estado de error de la integracion con SISTAR (columna ESTAINTEGRADOSISTAR, de un digito). */
	public static final String ESTADO_ERROR_NUMERICO = "2";

	/** Compania por defecto cuando no se indica una. */
	public static final int COD_EMPRESA_FAVORITA = 1;

	/* Tipos de entidad (valores del catalogo TiposCatalogoConstantes.TIPO_ENTIDAD). */

	/** Entidad persona; tambien es el tipo de cliente persona de la integracion con SISTAR. */
	public static final String TIPO_ENTIDAD_PERSONA = "PER";

	/** Entidad empresa; tambien es el tipo de cliente empresa de la integracion con SISTAR. */
	public static final String TIPO_ENTIDAD_EMPRESA = "EMP";

	/** Tipo de cliente empresa de la factura electronica. */
	public static final String TIPO_EMPRESA = "EMP";

	/** Valor de tieneFacturaElectronica de un cliente que tiene factura electronica. */
	public static final String CODIGO_TIENE_FACTURA_ELECTRONICA = "1";

	/* Origen de los datos (valores del catalogo TiposCatalogoConstantes.TIPO_ORIGEN_DATO). */

	/** Dato que viene de SISTAR. */
	public static final String ORIGEN_DATO_SISTAR = "SIS";

	/** Dato registrado en el corporativo. */
	public static final String ORIGEN_DATO_CORPORATIVO = "COR";

	/** Codigo del sistema corporativo en los datos de contacto (igual a SystemProvenance.CORPV2). */
	public static final String CODIGO_SISTEMA_CORPV2 = "CORPV2";

	/* Tipos de documento de personas (catalogo TIPO_DOCUMENTO_PERSONA) y de empresas (TIPO_DOCUMENTO_EMPRESA). */

	/** Cedula de identidad. */
	public static final String TIPO_DOCUMENTO_CEDULA = "CI";

	/** Pasaporte. */
	public static final String TIPO_DOCUMENTO_PASAPORTE = "PAS";

	/** Registro unico de contribuyentes de una empresa. */
	public static final String TIPO_DOCUMENTO_EMPRESA_RUC = "RUC";

	/** Documento de una empresa internacional o sin RUC valido. */
	public static final String TIPO_DOCUMENTO_EMPRESA_INTERNACIONAL = "DOC";

	/* Tipos de empresa (valores del catalogo TIPO_EMPRESA, iguales a los nombres de TipoEmpresaEnum). */

	/** Empresa publica. */
	public static final String EMPRESA_PUBLICA = "PUBLICA";

	/** Empresa privada. */
	public static final String EMPRESA_PRIVADA = "PRIVADA";

	/** Persona natural con RUC. */
	public static final String EMPRESA_NATURAL = "NATURAL";

	/* Valores por defecto de las empresas y localizaciones creadas desde SISTAR. */

	/** Nombre corto de una empresa que llega sin el. */
	public static final String NOMBRE_CORTO_EMPRESA = "SISTAR";

	/** Actividad de una empresa que llega sin ella. */
	public static final String ACTIVIDAD_EMPRESA = "SIN ACTIVIDAD";

	/** Descripcion de la localizacion matriz. */
	public static final String DESCRIPCION_LOCALIZACION = "MATRIZ";

	/** Actividad de una localizacion que llega sin ella. */
	public static final String ACTIVIDAD_LOCALIZACION = "SIN ACTIVIDAD";

	/** Tipo de localizacion matriz (catalogo TIPO_LOCALIZACION). */
	public static final String TIPOLOCALIZACION_MATRIZ = "MAT";

	/* Personas. */

	/** Texto que marca un primer nombre desconocido. */
	public static final String PRIMER_NOMBRE_PREDEFINIDO = "SIN NOMBRE";

	/** Texto que marca un primer apellido desconocido. */
	public static final String PRIMER_APELLIDO_PREDEFINIDO = "SIN APELLIDO";

	/** Estado civil casado (catalogo TIPO_ESTADO_CIVIL). */
	public static final String ESTADO_CIVIL_CASADO = "CAS";

	/* Tipos de area de trabajo (valores del catalogo TIPO_AREA_TRABAJO). */

	/** Local. */
	public static final String TIPO_AREATRABAJO_LOCAL = "LOC";

	/** Sublugar de trabajo. */
	public static final String TIPO_AREATRABAJO_SUBLUGAR = "SUB";

	/** Bodega. */
	public static final String TIPO_AREATRABAJO_BODEGA = "BOD";

	/** Subbodega. */
	public static final String TIPO_AREATRABAJO_SUBBODEGA = "SBO";

	/** Centro de distribucion. */
	public static final String TIPO_AREATRABAJO_CENTRO_DE_DISTRIBUCION = "CDI";

	/** Oficina. */
	public static final String TIPO_AREATRABAJO_OFICINA = "OFI";

	/** Relacion lugar-sublugar de trabajo (catalogo TIPO_RELACION_AREA_SUBLUGAR_TRABAJO). */
	public static final String TIPO_RELACION_SUBLUGAR_TRABAJO = "LST";

	/** Agrupador de la estructura logistica de bodegas (catalogo TIPO_AGRUPADOR_AREAS_TRABAJO). */
	public static final String TIPO_ESTRUCTURA_LOGISTICA_AREAS_TRABAJO_BODEGA = "ELB";

	/** Tipo de grupo de trabajo zona. */
	public static final String TIPO_GRUPOTRABAJO_ZONA = "ZON";

	/* Tipos de establecimiento (valores del catalogo TIPO_ESTABLECIMIENTO_TIC). */

	/** Formato de negocio. */
	public static final String TIPO_ESTABLECIMIENTO_FORMATO_NEGOCIO = "FNE";

	/** Administrativo. */
	public static final String TIPO_ESTABLECIMIENTO_ADMINISTRATIVO = "ADM";

	/** Logistico. */
	public static final String TIPO_ESTABLECIMIENTO_LOGISTICO = "LOG";

	/** Centro comercial. */
	public static final String TIPO_ESTABLECIMIENTO_CENTRO_COMERCIAL = "CCO";

	/** Seguridad. */
	public static final String TIPO_ESTABLECIMIENTO_SEGURIDAD = "SEG";

	/* Tipos de division geopolitica (tipoDivGeoPol). */

	/** Pais. */
	public static final String TIPO_DIVGEOPOL_PAIS = "PAI";

	/** Provincia. */
	public static final String TIPO_DIVGEOPOL_PROVINCIA = "PRO";

	/** Canton. */
	public static final String TIPO_DIVGEOPOL_CANTON = "CAN";

	/** Parroquia. */
	public static final String TIPO_DIVGEOPOL_PARROQUIA = "PAR";

	/** Ciudad (igual a GeopoliticalDivisionType.CIU). */
	public static final String TIPO_DIVGEOPOL_CIUDAD = "CIU";

	/** Sector. */
	public static final String TIPO_DIVGEOPOL_SECTOR = "SEC";

	/* Datos de contacto. */

	/** Tipo de contacto principal de una persona o localizacion. */
	public static final String CODIGO_TIPO_CONTACTO_PRINCIPAL = "PRI";

	/** Tipo de contacto de importacion (sin persona ni localizacion). */
	public static final String TIPO_CONTACTO_IMPORTACION = "IMP";

	/** Tipo de contacto de comisariatos. */
	public static final String CODIGO_TIPO_CONTACTO_COMISARIATOS = "COM";

	/** Propiedad dinamica que marca los contactos relacionados registrados como item. */
	public static final String ITEM_DATA_REGISTERED_CONTACTS = "itemDataRegisteredContacts";

	/** Relacion del funcionario propietario con la persona y localizacion (catalogo TIPO_FUNCIONARIO_PERSONA_LOCALIZACION). */
	public static final String TIPO_FUNCIONARIO_PROPIETARIO = "PRO";

	/* Mensajes push (valores del catalogo TIPO_DIRECCIONES_SERVICIOS_WEB; el nombre del valor es la URL). */

	/** Direccion del servicio web de mensajes push. */
	public static final String CODIGO_WS_DIRECCION_MENSAJES_PUSH = "WSPUSH";

	/** Direccion del servicio web de mensajes push de PushWoosh. */
	public static final String CODIGO_WS_DIRECCION_MENSAJES_PUSH_WOOSH = "WSPUSHWOOSH";

	/* Errores con codigo. */

	/** Codigo de error de un numero de documento invalido. */
	public static final String CODIGO_ERROR_DOCUMENTO_INVALIDO = "CORP001";

	/** Descripcion del error de un numero de documento invalido. */
	public static final String DESCRIPCION_ERROR_DOCUMENTO_INVALIDO = "El numero de documento no es una cedula ni un RUC validos o no pertenece a un funcionario";

	/** Codigo de error de un dispositivo que no existe. */
	public static final String CODIGO_DISPOSITIVO_INEXISTENTE = "CORP002";

	/** Mensaje de error de un dispositivo que no existe. */
	public static final String MENSAJE_DISPOSITIVO_INEXISTENTE = "El dispositivo movil no existe o no esta registrado para el usuario";

	/** Codigo de error de un dispositivo reportado como perdido. */
	public static final String CODIGO_DISPOSITIVO_PERIDO = "CORP003";

	/** Mensaje de error de un dispositivo reportado como perdido. */
	public static final String MENSAJE_DISPOSITIVO_PERIDO = "El dispositivo movil esta reportado como perdido";

	private CorporativoConstantes() {
	}
}
