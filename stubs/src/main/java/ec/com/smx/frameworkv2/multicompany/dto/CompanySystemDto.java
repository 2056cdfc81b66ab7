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
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Type;

/**
 * Sistema habilitado para una compania.
 */
@Entity
@Table(name = "KSEMPTCOMSYS")
public class CompanySystemDto extends SearchDTO {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private CompanySystemDtoId id = new CompanySystemDtoId();

	@Type(type = "numeric_boolean")
	@Column(name = "COMPANYSYSTEMSTATUS")
	private Boolean companySystemStatus;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "SYSID", referencedColumnName = "SYSID", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private SystemDto systemDto;

	/** Usuario que crea o modifica el registro. */
	@Transient
	private String userId;

	public CompanySystemDtoId getId() {
		return id;
	}

	public void setId(CompanySystemDtoId id) {
		this.id = id;
	}

	public Boolean getCompanySystemStatus() {
		return companySystemStatus;
	}

	public void setCompanySystemStatus(Boolean companySystemStatus) {
		this.companySystemStatus = companySystemStatus;
	}

	public SystemDto getSystemDto() {
		return systemDto;
	}

	public void setSystemDto(SystemDto systemDto) {
		this.systemDto = systemDto;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
