/*
 * Stand-in for the kruger DAO framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.kruger.utilitario.dao.commons.dto;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Objeto de valor que envuelve una entidad: la entidad es la plantilla de busqueda o el dato a
 * grabar; el VO anade sus propios parametros de busqueda, el usuario de auditoria y los errores.
 *
 * @param <T> tipo de la entidad
 */
public class BaseVO<T extends SearchDTO> extends SearchDTO {

	private static final long serialVersionUID = 1L;

	private T baseDTO;
	private String userId;
	/** Errores del VO; quien llama los agrega directamente a la coleccion. */
	private Collection<String> mensajesError = new ArrayList<>();

	public BaseVO() {
	}

	public BaseVO(T baseDTO) {
		this.baseDTO = baseDTO;
	}

	public T getBaseDTO() {
		return baseDTO;
	}

	public void setBaseDTO(T baseDTO) {
		this.baseDTO = baseDTO;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void addError(String mensaje) {
		if (mensajesError == null) {
			mensajesError = new ArrayList<>();
		}
		mensajesError.add(mensaje);
	}

	public Collection<String> getMensajesError() {
		return mensajesError;
	}

	public void setMensajesError(Collection<String> mensajesError) {
		this.mensajesError = mensajesError;
	}

	public boolean getHayMensajesErrores() {
		return mensajesError != null && !mensajesError.isEmpty();
	}
}
