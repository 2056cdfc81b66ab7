/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.security.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;

import java.util.Collection;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.Type;

/**
 * Funcionalidad de una opcion, con los componentes que habilita.
 */
@Entity
@Table(name = "KSSEGTACCITEFUN")
public class AccessItemFunctionDto extends SearchDTO {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private AccessItemFunctionDtoId id = new AccessItemFunctionDtoId();

	@Column(name = "ACCITEFUNNOM")
	private String accessItemFunName;

	@Type(type = "numeric_boolean")
	@Column(name = "ACCITEFUNSTATUS")
	private Boolean accessItemFunStatus;

	@OneToMany
	@JoinColumns(value = {
			@JoinColumn(name = "SYSID", referencedColumnName = "SYSID", insertable = false, updatable = false),
			@JoinColumn(name = "ACCITEID", referencedColumnName = "ACCITEID", insertable = false, updatable = false),
			@JoinColumn(name = "ACCITEFUNID", referencedColumnName = "ACCITEFUNID", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<AccessItemComponentFunctionDto> accessItemComponentFunctions;

	public AccessItemFunctionDtoId getId() {
		return id;
	}

	public void setId(AccessItemFunctionDtoId id) {
		this.id = id;
	}

	public String getAccessItemFunName() {
		return accessItemFunName;
	}

	public void setAccessItemFunName(String accessItemFunName) {
		this.accessItemFunName = accessItemFunName;
	}

	public Boolean getAccessItemFunStatus() {
		return accessItemFunStatus;
	}

	public void setAccessItemFunStatus(Boolean accessItemFunStatus) {
		this.accessItemFunStatus = accessItemFunStatus;
	}

	public Collection<AccessItemComponentFunctionDto> getAccessItemComponentFunctions() {
		return accessItemComponentFunctions;
	}

	public void setAccessItemComponentFunctions(Collection<AccessItemComponentFunctionDto> accessItemComponentFunctions) {
		this.accessItemComponentFunctions = accessItemComponentFunctions;
	}
}
