/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.framework.sms.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Operadora de telefonia configurada para el envio de mensajes.
 */
@Entity
@Table(name = "KSSMSTOPECON")
public class OperadorConfigDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "OPERATORID")
	private Integer operatorId;

	public Integer getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(Integer operatorId) {
		this.operatorId = operatorId;
	}
}
