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
import javax.persistence.Transient;

import org.hibernate.annotations.Type;

/**
 * Modulo de un sistema: agrupa opciones (access items).
 */
@Entity
@Table(name = "KSSEGTACCITESET")
public class AccessItemSetDto extends SearchDTO {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private AccessItemSetDtoId id = new AccessItemSetDtoId();

	@Column(name = "ACCITESETNOM")
	private String accessItemSetName;

	@Column(name = "ACCITESETDES")
	private String accessItemSetDescription;

	@Column(name = "ACCITESETORD")
	private Integer accessItemSetOrder;

	@Type(type = "numeric_boolean")
	@Column(name = "ACCITESETSTATUS")
	private Boolean accessItemSetStatus;

	@OneToMany
	@JoinColumns(value = {
			@JoinColumn(name = "SYSID", referencedColumnName = "SYSID", insertable = false, updatable = false),
			@JoinColumn(name = "ACCITESETID", referencedColumnName = "ACCITESETID", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<AccessItemDto> accessItems;

	/** Usuario que crea o modifica el registro. */
	@Transient
	private String userId;

	public AccessItemSetDtoId getId() {
		return id;
	}

	public void setId(AccessItemSetDtoId id) {
		this.id = id;
	}

	public String getAccessItemSetName() {
		return accessItemSetName;
	}

	public void setAccessItemSetName(String accessItemSetName) {
		this.accessItemSetName = accessItemSetName;
	}

	public String getAccessItemSetDescription() {
		return accessItemSetDescription;
	}

	public void setAccessItemSetDescription(String accessItemSetDescription) {
		this.accessItemSetDescription = accessItemSetDescription;
	}

	public Integer getAccessItemSetOrder() {
		return accessItemSetOrder;
	}

	public void setAccessItemSetOrder(Integer accessItemSetOrder) {
		this.accessItemSetOrder = accessItemSetOrder;
	}

	public Boolean getAccessItemSetStatus() {
		return accessItemSetStatus;
	}

	public void setAccessItemSetStatus(Boolean accessItemSetStatus) {
		this.accessItemSetStatus = accessItemSetStatus;
	}

	public Collection<AccessItemDto> getAccessItems() {
		return accessItems;
	}

	public void setAccessItems(Collection<AccessItemDto> accessItems) {
		this.accessItems = accessItems;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
