/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.framework.security.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Token de sesion entregado a un usuario al ingresar a un sistema de una compania.
 */
@Entity
@Table(name = "KSSEGTLOGTOK")
public class LoginTokenDto extends SearchDTO {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "TOKENID")
	private String tokenId;

	@Column(name = "USERID")
	private String userId;

	@Column(name = "COMID")
	private Integer companyId;

	@Column(name = "SYSID")
	private String systemId;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "CREATIONDATE")
	private Date creationDate;

	public String getTokenId() {
		return tokenId;
	}

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Integer getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
	}

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}
}
