package ec.com.smx.corpv2.vo;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.smx.corpv2.dto.DatoContactoPersonaLocalizacionDTO;

/**
 * Registro de un dato de contacto relacionado, con el usuario de auditoria que lo graba.
 */
public class DatoContactoPersonaLocalizacionVO extends BaseVO<DatoContactoPersonaLocalizacionDTO> {

	private static final long serialVersionUID = 1L;

	/** Usuario de auditoria cuando el contacto no trae el suyo. */
	private String idUserAudit;

	public DatoContactoPersonaLocalizacionVO() {
	}

	public DatoContactoPersonaLocalizacionVO(DatoContactoPersonaLocalizacionDTO datoContactoPersonaLocalizacionDTO) {
		super(datoContactoPersonaLocalizacionDTO);
	}

	public String getIdUserAudit() {
		return idUserAudit;
	}

	public void setIdUserAudit(String idUserAudit) {
		this.idUserAudit = idUserAudit;
	}
}
