/*
 * Runs the catalog service end to end from a plain main method. The service comes from the factory
 * singleton, and a type is filled in memory with its values nested inside it. One transactional
 * create stores them, then a read by type code prints one line per value found.
 */
package ec.com.smx.corpv2.ejemplo;

import ec.com.smx.corpv2.common.factory.CorporativoFactory;
import ec.com.smx.corpv2.common.util.CorporativoConstantes;
import ec.com.smx.corpv2.dto.CatalogoTipoDTO;
import ec.com.smx.corpv2.dto.CatalogoValorDTO;
import ec.com.smx.corpv2.servicio.ICatalogosServicio;
import ec.com.smx.corpv2.vo.CatalogoTipoVO;

import java.util.ArrayList;

/**
 * Ejemplo de uso: arranca el corporativo, crea un tipo de catalogo con dos valores por el servicio
 * de catalogos, los vuelve a leer y los imprime.
 */
public final class EjemploCorporativo {

	private EjemploCorporativo() {
	}

	public static void main(String[] args) {
		ICatalogosServicio catalogos = CorporativoFactory.getInstancia().getCatalogosService();

		CatalogoTipoDTO tipo = new CatalogoTipoDTO();
		// The type and both values carry code 500 in their ids, which is what lets the read at the
		// end find the values just created.
		tipo.getId().setCodigoCatalogoTipo(500);
		tipo.setNombreCatalogoTipo("COLORES");
		tipo.setEstado(CorporativoConstantes.ESTADO_ACTIVO);
		tipo.setCatalogoValores(new ArrayList<CatalogoValorDTO>());
		String[][] valores = {{"ROJ", "ROJO"}, {"AZU", "AZUL"}};
		for (String[] valor : valores) {
			CatalogoValorDTO catalogoValor = new CatalogoValorDTO();
			catalogoValor.getId().setCodigoCatalogoTipo(500);
			catalogoValor.getId().setCodigoCatalogoValor(valor[0]);
			catalogoValor.setNombreCatalogoValor(valor[1]);
			// Values take the boolean form of the active state, while the type takes
			// ESTADO_ACTIVO.
			catalogoValor.setEstado(CorporativoConstantes.ESTADO_ACTIVO_BOOLEANO);
			tipo.getCatalogoValores().add(catalogoValor);
		}
		// The values travel inside the type, so this single VO and single create call store all of
		// them; the user id goes on the VO, not on the DTO.
		CatalogoTipoVO catalogoTipoVO = new CatalogoTipoVO(tipo);
		catalogoTipoVO.setUserId("EJEMPLO");
		catalogos.transCrearCatalogoTipo(catalogoTipoVO);

		for (CatalogoValorDTO valor : catalogos.findCatalogoValorByCodigoTipo(500)) {
			System.out.println("Catalogo " + valor.getId().getCodigoCatalogoTipo() + ": " + valor.getId().getCodigoCatalogoValor()
					+ " = " + valor.getNombreCatalogoValor());
		}
	}
}
