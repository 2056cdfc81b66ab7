/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.security.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;

import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.GeneratedValue;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.annotations.GenericGenerator;

/**
 * Dispositivo movil de un usuario.
 */
@Entity
@Table(name = "KSSEGTUSEDEV")
public class UserDeviceDto extends SearchDTO {

	private static final long serialVersionUID = 1L;

	/** Sin codigo, al crearse toma uno de la secuencia KSSEGSECUSEDEV. */
	@EmbeddedId
	@GeneratedValue(generator = "KSSEGSECUSEDEV")
	@GenericGenerator(name = "KSSEGSECUSEDEV", strategy = "ec.com.smx.frameworkv2.security.dto.UserDeviceIdGenerator")
	private UserDeviceDtoId id = new UserDeviceDtoId();

	@Column(name = "USERID")
	private String codUserId;

	@Column(name = "DEVICEUNIQUEIDENTIFIER")
	private String deviceUniqueIdentifier;

	@Column(name = "CODECATALOGTYPE")
	private Integer codeCatalogType;

	@Column(name = "CODECATALOGVALUE")
	private String codeCatalogValue;

	@Column(name = "STATUS")
	private String status;

	@Column(name = "REGISTERUSERID")
	private String registerUserId;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "REGISTERDATE")
	private Date registerDate;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "USERID", referencedColumnName = "USERID", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private UserDto userDto;

	/** Conjunto (no bolsa): una busqueda puede unir y cargar a la vez los dispositivos del usuario y los sistemas de cada dispositivo. */
	@OneToMany
	@JoinColumn(name = "USERDEVICEID", referencedColumnName = "USERDEVICEID", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Set<SystemDeviceDTO> systemDeviceDTOLst;

	/** Usuario que crea o modifica el registro. */
	@Transient
	private String userId;

	public UserDeviceDtoId getId() {
		return id;
	}

	public void setId(UserDeviceDtoId id) {
		this.id = id;
	}

	public String getCodUserId() {
		return codUserId;
	}

	public void setCodUserId(String codUserId) {
		this.codUserId = codUserId;
	}

	public String getDeviceUniqueIdentifier() {
		return deviceUniqueIdentifier;
	}

	public void setDeviceUniqueIdentifier(String deviceUniqueIdentifier) {
		this.deviceUniqueIdentifier = deviceUniqueIdentifier;
	}

	public Integer getCodeCatalogType() {
		return codeCatalogType;
	}

	public void setCodeCatalogType(Integer codeCatalogType) {
		this.codeCatalogType = codeCatalogType;
	}

	public String getCodeCatalogValue() {
		return codeCatalogValue;
	}

	public void setCodeCatalogValue(String codeCatalogValue) {
		this.codeCatalogValue = codeCatalogValue;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public UserDto getUserDto() {
		return userDto;
	}

	public void setUserDto(UserDto userDto) {
		this.userDto = userDto;
	}

	public Collection<SystemDeviceDTO> getSystemDeviceDTOLst() {
		return systemDeviceDTOLst;
	}

	public void setSystemDeviceDTOLst(Collection<SystemDeviceDTO> systemDeviceDTOLst) {
		this.systemDeviceDTOLst = systemDeviceDTOLst == null || systemDeviceDTOLst instanceof Set ? (Set<SystemDeviceDTO>) systemDeviceDTOLst : new LinkedHashSet<SystemDeviceDTO>(systemDeviceDTOLst);
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
