package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.RegistroPersonaID;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Registro de una persona en el registro civil: una linea con los campos entre comillas separados
 * por coma (cedula, nombre completo, genero, fecha de nacimiento dd/mm/aaaa, estado civil, conyuge,
 * direccion).
 */
@Entity
@Table(name = "SSPCOTREGISTROPERSONA")
public class RegistroPersonaDTO extends AuditoriaBaseDTO<RegistroPersonaID> {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private RegistroPersonaID id = new RegistroPersonaID();

	@Override
	public RegistroPersonaID getId() {
		return id;
	}

	public void setId(RegistroPersonaID id) {
		this.id = id;
	}
}
