/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.multicompany.dto;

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

/**
 * Sistema de una compania asignado a un usuario.
 */
@Entity
@Table(name = "KSEMPTUSECOMSYS")
public class UserCompanySystemDto extends SearchDTO {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private UserCompanySystemDtoId id = new UserCompanySystemDtoId();

	@Column(name = "USERCOMPANYSYSTEMSTATUS")
	private String userCompanySystemStatus;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "COMID", referencedColumnName = "COMID", insertable = false, updatable = false),
			@JoinColumn(name = "SYSID", referencedColumnName = "SYSID", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private CompanySystemDto companySystemDto;

	public UserCompanySystemDtoId getId() {
		return id;
	}

	public void setId(UserCompanySystemDtoId id) {
		this.id = id;
	}

	public String getUserCompanySystemStatus() {
		return userCompanySystemStatus;
	}

	public void setUserCompanySystemStatus(String userCompanySystemStatus) {
		this.userCompanySystemStatus = userCompanySystemStatus;
	}

	public CompanySystemDto getCompanySystemDto() {
		return companySystemDto;
	}

	public void setCompanySystemDto(CompanySystemDto companySystemDto) {
		this.companySystemDto = companySystemDto;
	}
}
