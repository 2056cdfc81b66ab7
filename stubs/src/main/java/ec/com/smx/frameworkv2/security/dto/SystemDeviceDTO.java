/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.security.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * Registro de un dispositivo de usuario en un sistema, con su identificador de mensajes push.
 */
@Entity
@Table(name = "KSSEGTSYSDEV")
public class SystemDeviceDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private SystemDeviceID id = new SystemDeviceID();

	@Column(name = "IDPUSHMESSAGE")
	private String idPushMessage;

	@Column(name = "STATUS")
	private String status;

	@Column(name = "SYSTEMVERSION")
	private String systemVersion;

	@Column(name = "REGISTERUSERID")
	private String registerUserId;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "REGISTERDATE")
	private Date registerDate;

	@Column(name = "LASTMODIFIERUSERID")
	private String lastModifierUserId;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "LASTMODIFICATIONDATE")
	private Date lastModificationDate;

	/** Usuario que crea o modifica el registro. */
	@Transient
	private String userId;

	public SystemDeviceID getId() {
		return id;
	}

	public void setId(SystemDeviceID id) {
		this.id = id;
	}

	public String getIdPushMessage() {
		return idPushMessage;
	}

	public void setIdPushMessage(String idPushMessage) {
		this.idPushMessage = idPushMessage;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSystemVersion() {
		return systemVersion;
	}

	public void setSystemVersion(String systemVersion) {
		this.systemVersion = systemVersion;
	}

	public String getRegisterUserId() {
		return registerUserId;
	}

	public void setRegisterUserId(String registerUserId) {
		this.registerUserId = registerUserId;
	}

	public Date getRegisterDate() {
		return registerDate;
	}

	public void setRegisterDate(Date registerDate) {
		this.registerDate = registerDate;
	}

	public String getLastModifierUserId() {
		return lastModifierUserId;
	}

	public void setLastModifierUserId(String lastModifierUserId) {
		this.lastModifierUserId = lastModifierUserId;
	}

	public Date getLastModificationDate() {
		return lastModificationDate;
	}

	public void setLastModificationDate(Date lastModificationDate) {
		this.lastModificationDate = lastModificationDate;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
