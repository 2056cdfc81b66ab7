/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.multicompany.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Type;

/**
 * Sistema (aplicacion) registrado en la seguridad.
 */
@Entity
@Table(name = "KSEMPTSYSTEM")
public class SystemDto extends SearchDTO {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "SYSID")
	private String systemId;

	@Column(name = "SYSNOM")
	private String systemName;

	@Column(name = "SYSTAR")
	private String systemTarget;

	@Column(name = "SYSSTYLENAME")
	private String systemStyleName;

	@Type(type = "numeric_boolean")
	@Column(name = "SYSTEMSTATUS")
	private Boolean systemStatus;

	/** Usuario que crea o modifica el registro. */
	@Transient
	private String userId;

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public String getSystemName() {
		return systemName;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public String getSystemTarget() {
		return systemTarget;
	}

	public void setSystemTarget(String systemTarget) {
		this.systemTarget = systemTarget;
	}

	public String getSystemStyleName() {
		return systemStyleName;
	}

	public void setSystemStyleName(String systemStyleName) {
		this.systemStyleName = systemStyleName;
	}

	public Boolean getSystemStatus() {
		return systemStatus;
	}

	public void setSystemStatus(Boolean systemStatus) {
		this.systemStatus = systemStatus;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
