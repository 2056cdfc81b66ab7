package ec.com.smx.corpv2.dto.id;

import ec.com.smx.corpv2.dto.FuncionarioPersonaLocalizacionDTO;

import java.io.Serializable;

import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.id.IdentifierGenerator;

/**
 * Completa el identificador de FuncionarioPersonaLocalizacionDTO al crearlo: la compania la pone
 * quien crea la relacion y el secuencial se toma de la secuencia SSPCOSECFUNPERLOC. Un
 * identificador que ya trae su secuencial se respeta.
 */
public class FuncionarioPersonaLocalizacionIDGenerator implements IdentifierGenerator {

	/** Secuencia del secuencial de la relacion. */
	static final String SECUENCIA = "SSPCOSECFUNPERLOC";

	@Override
	public Serializable generate(SharedSessionContractImplementor session, Object entidad) {
		FuncionarioPersonaLocalizacionID id = ((FuncionarioPersonaLocalizacionDTO) entidad).getId();
		if (id.getCodigoFuncionarioPersonaLocalizacion() == null) {
			String consulta = session.getJdbcServices().getDialect().getSequenceNextValString(SECUENCIA);
			Number siguiente = (Number) session.createNativeQuery(consulta).uniqueResult();
			id.setCodigoFuncionarioPersonaLocalizacion(siguiente.longValue());
		}
		return id;
	}
}
