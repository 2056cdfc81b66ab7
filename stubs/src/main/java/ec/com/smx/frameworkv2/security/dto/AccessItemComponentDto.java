/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.security.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Type;

/**
 * Componente usado en una opcion.
 */
@Entity
@Table(name = "KSSEGTACCITECOM")
public class AccessItemComponentDto extends SearchDTO {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private AccessItemComponentDtoId id = new AccessItemComponentDtoId();

	@Type(type = "numeric_boolean")
	@Column(name = "STATUS")
	private Boolean status;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "COMPONENTID", referencedColumnName = "COMPONENTID", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private ComponentDto componentDto;

	public AccessItemComponentDtoId getId() {
		return id;
	}

	public void setId(AccessItemComponentDtoId id) {
		this.id = id;
	}

	public Boolean getStatus() {
		return status;
	}

	public void setStatus(Boolean status) {
		this.status = status;
	}

	public ComponentDto getComponentDto() {
		return componentDto;
	}

	public void setComponentDto(ComponentDto componentDto) {
		this.componentDto = componentDto;
	}
}
