package ec.com.smx.corpv2.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;

import java.io.Serializable;

import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

/**
 * Base de las entidades del corporativo: su identificador y el usuario que las graba, que se
 * registra en sus columnas de auditoria.
 *
 * @param <ID> tipo del identificador
 */
@MappedSuperclass
public abstract class AuditoriaBaseDTO<ID extends Serializable> extends SearchDTO {

	private static final long serialVersionUID = 1L;

	/** Usuario que crea o modifica el registro. */
	@Transient
	private String userId;

	public abstract ID getId();

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
