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
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Type;

/**
 * Opcion (access item) del menu de un sistema, dentro de un modulo y bajo su opcion padre.
 */
@Entity
@Table(name = "KSSEGTACCITE")
public class AccessItemDto extends SearchDTO {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private AccessItemDtoId id = new AccessItemDtoId();

	@Column(name = "ACCITENOM")
	private String accessItemName;

	@Column(name = "ACCITEDES")
	private String accessItemDescription;

	@Column(name = "ACCITEORD")
	private Integer accessItemOrder;

	@Column(name = "ACCITEPADID")
	private String accessItemParentId;

	@Column(name = "ACCITESETID")
	private String accessItemSetId;

	@Type(type = "numeric_boolean")
	@Column(name = "ACCITESTATUS")
	private Boolean accessItemStatus;

	@Column(name = "ACCITETAR")
	private String accessItemTarget;

	@Column(name = "TARTYPID")
	private String targetTypeId;

	@Column(name = "ACCITEWINID")
	private String accessItemWindowId;

	@Column(name = "ACCITEICO")
	private String accessItemIcon;

	@Column(name = "ACCESSITEMPANELSTYLE")
	private String accessItemPanelStyle;

	@Column(name = "ACCESSITEMPANELORDER")
	private Integer accessItemPanelOrder;

	@Column(name = "ACTIONLISTENERPATH")
	private String actionListenerPath;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "SYSID", referencedColumnName = "SYSID", insertable = false, updatable = false),
			@JoinColumn(name = "ACCITESETID", referencedColumnName = "ACCITESETID", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private AccessItemSetDto accessItemSet;

	/** Usuario que crea o modifica el registro. */
	@Transient
	private String userId;

	public AccessItemDtoId getId() {
		return id;
	}

	public void setId(AccessItemDtoId id) {
		this.id = id;
	}

	public String getAccessItemName() {
		return accessItemName;
	}

	public void setAccessItemName(String accessItemName) {
		this.accessItemName = accessItemName;
	}

	public String getAccessItemDescription() {
		return accessItemDescription;
	}

	public void setAccessItemDescription(String accessItemDescription) {
		this.accessItemDescription = accessItemDescription;
	}

	public Integer getAccessItemOrder() {
		return accessItemOrder;
	}

	public void setAccessItemOrder(Integer accessItemOrder) {
		this.accessItemOrder = accessItemOrder;
	}

	public String getAccessItemParentId() {
		return accessItemParentId;
	}

	public void setAccessItemParentId(String accessItemParentId) {
		this.accessItemParentId = accessItemParentId;
	}

	public String getAccessItemSetId() {
		return accessItemSetId;
	}

	public void setAccessItemSetId(String accessItemSetId) {
		this.accessItemSetId = accessItemSetId;
	}

	public Boolean getAccessItemStatus() {
		return accessItemStatus;
	}

	public void setAccessItemStatus(Boolean accessItemStatus) {
		this.accessItemStatus = accessItemStatus;
	}

	public String getAccessItemTarget() {
		return accessItemTarget;
	}

	public void setAccessItemTarget(String accessItemTarget) {
		this.accessItemTarget = accessItemTarget;
	}

	public String getTargetTypeId() {
		return targetTypeId;
	}

	public void setTargetTypeId(String targetTypeId) {
		this.targetTypeId = targetTypeId;
	}

	public String getAccessItemWindowId() {
		return accessItemWindowId;
	}

	public void setAccessItemWindowId(String accessItemWindowId) {
		this.accessItemWindowId = accessItemWindowId;
	}

	public String getAccessItemIcon() {
		return accessItemIcon;
	}

	public void setAccessItemIcon(String accessItemIcon) {
		this.accessItemIcon = accessItemIcon;
	}

	public String getAccessItemPanelStyle() {
		return accessItemPanelStyle;
	}

	public void setAccessItemPanelStyle(String accessItemPanelStyle) {
		this.accessItemPanelStyle = accessItemPanelStyle;
	}

	public Integer getAccessItemPanelOrder() {
		return accessItemPanelOrder;
	}

	public void setAccessItemPanelOrder(Integer accessItemPanelOrder) {
		this.accessItemPanelOrder = accessItemPanelOrder;
	}

	public String getActionListenerPath() {
		return actionListenerPath;
	}

	public void setActionListenerPath(String actionListenerPath) {
		this.actionListenerPath = actionListenerPath;
	}

	public AccessItemSetDto getAccessItemSet() {
		return accessItemSet;
	}

	public void setAccessItemSet(AccessItemSetDto accessItemSet) {
		this.accessItemSet = accessItemSet;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
