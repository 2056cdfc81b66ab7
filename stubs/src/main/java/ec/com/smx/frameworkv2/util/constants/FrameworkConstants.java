/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.util.constants;

/**
 * Constantes del framework de seguridad.
 */
public final class FrameworkConstants {

	/** Valor del tipo de perfil (catalogo {@link CatalogTypeConstant#TIPO_PERFIL}) de los perfiles internos. */
	public static final String PERFIL_INTERNO = "INT";

	/** Estado de un dispositivo de usuario reportado como perdido. */
	public static final String DISPOSITIVO_PERDIDO = "PER";

	/** Tecnologias de los dispositivos moviles (valor del catalogo del dispositivo). */
	public static final String DISPOSITIVO_TECNOLOGIA_IOS = "IOS";
	public static final String DISPOSITIVO_TECNOLOGIA_ANDROID = "AND";
	public static final String DISPOSITIVO_TECNOLOGIA_BLACKBERRY = "BBY";

	/** Estados del usuario: activo (habilitado) y borrado. */
	public static final String ESTADO_USUARIO_ACTIVO = "E";
	public static final String ESTADO_USUARIO_BORRADO = "B";

	private FrameworkConstants() {
	}
}
