/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.security.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Type;

/**
 * Componente de pantalla que se habilita por funcionalidad.
 */
@Entity
@Table(name = "KSSEGTCOMPONENT")
public class ComponentDto extends SearchDTO {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "COMPONENTID")
	private String componentId;

	@Type(type = "numeric_boolean")
	@Column(name = "STATUS")
	private Boolean status;

	public String getComponentId() {
		return componentId;
	}

	public void setComponentId(String componentId) {
		this.componentId = componentId;
	}

	public Boolean getStatus() {
		return status;
	}

	public void setStatus(Boolean status) {
		this.status = status;
	}
}
