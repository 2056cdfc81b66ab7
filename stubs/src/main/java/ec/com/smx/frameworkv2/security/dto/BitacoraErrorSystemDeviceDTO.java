/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.security.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * Error reportado por un dispositivo de usuario.
 */
@Entity
@Table(name = "KSSEGTBITERRSYSDEV")
public class BitacoraErrorSystemDeviceDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "KSSEGSECBITERRSYSDEV")
	@SequenceGenerator(name = "KSSEGSECBITERRSYSDEV", sequenceName = "KSSEGSECBITERRSYSDEV", allocationSize = 1)
	@Column(name = "BITERRSYSDEVID")
	private Long bitacoraErrorId;

	@Column(name = "USERDEVICEID")
	private Long userDeviceId;

	public Long getBitacoraErrorId() {
		return bitacoraErrorId;
	}

	public void setBitacoraErrorId(Long bitacoraErrorId) {
		this.bitacoraErrorId = bitacoraErrorId;
	}

	public Long getUserDeviceId() {
		return userDeviceId;
	}

	public void setUserDeviceId(Long userDeviceId) {
		this.userDeviceId = userDeviceId;
	}
}
