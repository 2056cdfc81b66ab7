package ec.com.smx.corpv2.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.dto.id.LoginViewID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Transient;

import org.hibernate.annotations.Immutable;
import org.hibernate.annotations.Subselect;
import org.hibernate.annotations.Synchronize;

/**
 * Datos de ingreso de un usuario interno: su funcionario activo, su persona y su area de trabajo por
 * defecto (vista SSPCOVLOGIN). La consulta de ingreso los llena por nombre de propiedad, por eso
 * el identificador son propiedades sueltas (LoginViewID) y no un id embebido.
 */
@Entity
@Immutable
@Subselect("select * from SSPCOVLOGIN")
@Synchronize({"KSSEGTUSER", "SSPCOTFUNCIONARIO", "SSPCOTFUNARETRA", "SSPCOTAREATRABAJO"})
@IdClass(LoginViewID.class)
public class LoginViewDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "COMPANYID")
	private Integer companyId;

	@Id
	@Column(name = "CLERKID")
	private String clerkId;

	@Id
	@Column(name = "AREAID")
	private Integer areaId;

	/** Codigo del usuario en KSSEGTUSER. */
	@Column(name = "USERID")
	private String userId;

	@Column(name = "USERNAME")
	private String userName;

	@Column(name = "USERCOMPLETENAME")
	private String userCompleteName;

	@Column(name = "PERSONID")
	private Long personId;

	@Column(name = "AREANAME")
	private String areaName;

	/** Clave del usuario; la consulta de ingreso la trae, la vista no. */
	@Transient
	private String password;

	public Integer getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
	}

	public String getClerkId() {
		return clerkId;
	}

	public void setClerkId(String clerkId) {
		this.clerkId = clerkId;
	}

	public Integer getAreaId() {
		return areaId;
	}

	public void setAreaId(Integer areaId) {
		this.areaId = areaId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserCompleteName() {
		return userCompleteName;
	}

	public void setUserCompleteName(String userCompleteName) {
		this.userCompleteName = userCompleteName;
	}

	public Long getPersonId() {
		return personId;
	}

	public void setPersonId(Long personId) {
		this.personId = personId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
